package com.yandex.passport.legacy.lx;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background work of the legacy screens. The static execute/executeAsync/run start a block on the
 * shared background pool and return a Canceller that interrupts it. f() describes a value computed
 * in the background; j (then), l (map) and g (on each value) chain further steps, and nothing runs
 * until toTask().subscribe().
 */
public final class Async<T> {

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Callable<T> callable;

    private Async(Callable<T> callable) {
        this.callable = callable;
    }

    public static Canceller execute(Runnable block) {
        final Future<?> future = EXECUTOR.submit(block);
        return () -> future.cancel(true);
    }

    public static Canceller executeAsync(Runnable block) {
        return execute(block);
    }

    public static Canceller run(Runnable block) {
        return execute(block);
    }

    public static <T> Async<T> f(Callable<T> callable) {
        return new Async<>(callable);
    }

    /** The next step is another Async made from this one's value, run on the same thread. */
    public <R> Async<R> j(Function<T, Async<R>> next) {
        return new Async<>(() -> next.apply(callable.call()).call());
    }

    /** This one's value passed through [mapper]. */
    public <R> Async<R> l(Function<T, R> mapper) {
        return new Async<>(() -> mapper.apply(callable.call()));
    }

    /** The same value, handed to [action] first. */
    public Async<T> g(Consumer<T> action) {
        return new Async<>(() -> {
            T value = callable.call();
            action.accept(value);
            return value;
        });
    }

    public Task<T> toTask() {
        return new Task<>(this);
    }

    T call() throws Exception {
        return callable.call();
    }

    public interface Function<A, B> {
        B apply(A value) throws Exception;
    }

    public interface Consumer<A> {
        void accept(A value) throws Exception;
    }
}
