/*
 * One converter object that the to() method of Flowable, Observable, Maybe, Single and Completable
 * accepts, turning each stream into its matching Scoped wrapper with callback-style subscribe
 * methods.
 */
package app.autodispose;

import io.reactivex.rxjava3.core.CompletableConverter;
import io.reactivex.rxjava3.core.SingleConverter;
import io.reactivex.rxjava3.core.FlowableConverter;
import io.reactivex.rxjava3.core.MaybeConverter;
import io.reactivex.rxjava3.core.ObservableConverter;

public interface ScopedSource<T>
    extends FlowableConverter<T, ScopedFlowable<T>>, ObservableConverter<T, ScopedObservable<T>>, MaybeConverter<T, ScopedMaybe<T>>, SingleConverter<T, ScopedSingle<T>>, CompletableConverter<ScopedCompletable> {}
