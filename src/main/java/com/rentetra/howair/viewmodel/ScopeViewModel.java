package com.rentetra.howair.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The job can be replaced through setJob, and onCleared() cancels whichever job is current at that
 * moment, not necessarily the one created here.
 */
public class ScopeViewModel extends ViewModel {
   private Job job = (Job)JobKt.Job(null);

   public final void setJob(Job job) {
      Intrinsics.checkParameterIsNotNull(job, "<set-?>");
      this.job = job;
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      this.job.cancel((java.util.concurrent.CancellationException)null);
   }
}
