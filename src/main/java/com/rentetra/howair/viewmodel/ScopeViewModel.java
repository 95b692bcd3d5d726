package com.rentetra.howair.viewmodel;

import a.d.b.c;

import androidx.lifecycle.t;

import kotlinx.coroutines.ba;
import kotlinx.coroutines.bd;

/**
 * The job can be replaced through setJob, and a() calls l() on whichever job is current at that
 * moment, not necessarily the one created here.
 */
public class ScopeViewModel extends t {
   private ba job = (ba)(new bd());

   public final void setJob(ba job) {
      c.b(job, "<set-?>");
      this.job = job;
   }

   @Override
   public void a() {
      super.a();
      this.job.l();
   }
}
