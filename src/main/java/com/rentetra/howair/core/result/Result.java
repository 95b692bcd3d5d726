/*
 * Models the outcome of a data load as a set of nested subclasses. Outcomes without a payload
 * (Loading, Empty, NetworkError, RequestTimeout, Timeout, NotFound) are single shared instances
 * reached through their instance fields, so they can be compared by identity. Success carries
 * data, and the three error kinds each carry a Throwable. Each of those four defines value
 * equality, hashing and its own toString over that one field.
 */
package com.rentetra.howair.core.result;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<R> {

  /**
   * Names the outcome through instanceof checks in order. The payload-free singletons rely on this
   * method, while Success and the error classes override it with their own format. Timeout and
   * RequestTimeout both print "Timeout", and Empty prints "IsEmpty", so the text does not always
   * match the class name.
   */
  public String toString() {

    Object self = this;
    if ((self instanceof Loading)) {
      return "Loading";
    }
    if ((self instanceof Empty)) {
      return "IsEmpty";
    }
    if ((self instanceof Timeout)) {
      return "Timeout";
    }
    if ((self instanceof NetworkError)) {
      return "Network";
    }
    if ((self instanceof NotFound)) {
      return "NotFound";
    }
    if ((self instanceof RequestTimeout)) {
      return "Timeout";
    }
    if ((self instanceof Success)) {
      return "Success[data=" + ((Success)this).data + ']';
    }
    if ((self instanceof ClientError)) {
      return "ClientError[exception=" + ((ClientError)this).exception + ']';
    }
    if ((self instanceof ServerError)) {
      return "ServerError[exception=" + ((ServerError)this).exception + ']';
    }
    if ((self instanceof OtherError)) {
      return "OtherError[exception=" + ((OtherError)this).exception + ']';
    }
    // Reached only by a Result subclass not listed above, such as one built through the public
    // byte constructor.
    throw new NoWhenBranchMatchedException();
  }

  private Result() {}

  // The byte argument is only a marker; it is not used
  public Result(byte marker) {
    this();
  }

  public static final class Loading<T>
      extends Result<T>
  {
    /**
     * The private constructor keeps this as the only Loading, so result == Loading.instance is a
     * complete check; the other singletons below follow the same pattern.
     */
    public static final Loading instance = new Loading();

    private Loading()
    {
    }
  }

  public static final class Empty<T>
      extends Result<T>
  {
    public static final Empty instance = new Empty();

    private Empty()
    {
    }
  }

  public static final class NetworkError<T>
      extends Result<T>
  {
    public static final NetworkError instance = new NetworkError();

    private NetworkError()
    {
    }
  }

  public static final class RequestTimeout<T>
      extends Result<T>
  {
    public static final RequestTimeout instance = new RequestTimeout();

    private RequestTimeout()
    {
    }
  }

  public static final class Timeout<T>
      extends Result<T>
  {
    public static final Timeout instance = new Timeout();

    private Timeout()
    {
    }
  }

  public static final class NotFound<T>
      extends Result<T>
  {
    public static final NotFound instance = new NotFound();

    private NotFound()
    {
    }
  }

  public static final class Success<T>
      extends Result<T>
  {
    /**
     * May be null; equality and hashing treat null data as an ordinary value.
     */
    public final T data;

    /**
     * Same instance, or another Success whose data passes the Intrinsics.areEqual check.
     */
    public final boolean equals(Object other)
    {
      // Intrinsics.areEqual treats two nulls as equal, so Success(null) equals Success(null), and
      // both hash to 0 below. The instanceof check ignores T, so only the data decides.
      if (this != other) {
        if ((other instanceof Success))
        {
          Success success = (Success)other;
          if (Intrinsics.areEqual(this.data, success.data)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    /**
     * Consistent with equals: equal data gives equal hashes, and null data hashes to 0.
     */
    public final int hashCode()
    {
      Object value = this.data;
      if (value != null) {
        return value.hashCode();
      }
      return 0;
    }

    public final String toString()
    {
      return "Success(data=" + this.data + ")";
    }

    public Success(T data)
    {
      super();
      this.data = data;
    }
  }

  public static final class ClientError<T>
      extends Result<T>
  {
    public final Throwable exception;

    public final boolean equals(Object other)
    {
      if (this != other) {
        if ((other instanceof ClientError))
        {
          ClientError clientError = (ClientError)other;
          // Throwable does not override equals, so two ClientErrors are equal only when they hold
          // the same exception object or both hold null. Two distinct exceptions with the same
          // message are not equal.
          if (Intrinsics.areEqual(this.exception, clientError.exception)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    public final int hashCode()
    {
      Throwable throwable = this.exception;
      if (throwable != null) {
        return throwable.hashCode();
      }
      return 0;
    }

    public final String toString()
    {
      return "ClientError(exception=" + this.exception + ")";
    }

    public ClientError(Throwable exception)
    {
      super();
      this.exception = exception;
    }
  }

  public static final class ServerError<T>
      extends Result<T>
  {
    public final Throwable exception;

    public final boolean equals(Object other)
    {
      if (this != other) {
        if ((other instanceof ServerError))
        {
          ServerError serverError = (ServerError)other;
          // As in ClientError, this is equal only for the same exception object or both null.
          if (Intrinsics.areEqual(this.exception, serverError.exception)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    public final int hashCode()
    {
      Throwable throwable = this.exception;
      if (throwable != null) {
        return throwable.hashCode();
      }
      return 0;
    }

    public final String toString()
    {
      return "ServerError(exception=" + this.exception + ")";
    }

    public ServerError(Throwable exception)
    {
      super();
      this.exception = exception;
    }
  }

  public static final class OtherError<T>
      extends Result<T>
  {
    /**
     * Package-private, unlike the public field in the other error classes; code outside this
     * package sees it only through toString.
     */
    final Throwable exception;

    public final boolean equals(Object other)
    {
      if (this != other) {
        if ((other instanceof OtherError))
        {
          OtherError otherError = (OtherError)other;
          if (Intrinsics.areEqual(this.exception, otherError.exception)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    public final int hashCode()
    {
      Throwable throwable = this.exception;
      if (throwable != null) {
        return throwable.hashCode();
      }
      return 0;
    }

    public final String toString()
    {
      return "OtherError(exception=" + this.exception + ")";
    }

    public OtherError(Throwable exception)
    {
      super();
      this.exception = exception;
    }
  }
}
