package app.garvinex;

import io.reactivex.rxjava3.core.c_2;
import io.reactivex.rxjava3.core.f0_2;
import io.reactivex.rxjava3.core.h_2;
import io.reactivex.rxjava3.core.m_2;
import io.reactivex.rxjava3.core.w_2;

/**
 * Combines five core interfaces, each with the matching Scoped* type as its result type.
 */
public interface ScopedSource<T>
    extends h_2<T, ScopedObservable<T>>, w_2<T, ScopedSingle<T>>, m_2<T, ScopedMaybe<T>>, f0_2<T, ScopedFlowable<T>>, c_2<ScopedCompletable> {}
