/*
 * Runs work on an AsyncTask while subclasses override only plain hooks; a private bridge task
 * forwards each callback to its owner. execute starts the single bridge created with the instance.
 * Because AsyncTask allows one execution, each instance can be started only once. On API 11 and
 * later the work goes to the shared thread pool, so several tasks run at once instead of queuing
 * on AsyncTask's serial default.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.core;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Wraps an AsyncTask so subclasses override runInBackground and the hooks below, named as
 * AsyncTask's own, instead of extending AsyncTask.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    private static class TaskBridge<Params, Progress, Result>
            extends AsyncTask<Params, Progress, Result> {

        /**
         * Set once by the constructor, and every callback below delegates to it.
         */
        private BackgroundTask<Params, Progress, Result> owner = null;

        TaskBridge(BackgroundTask<Params, Progress, Result> owner) {
            this.owner = owner;
        }

        @Override
        protected Result doInBackground(Params... params) {
            return owner.runInBackground(params);
        }

        @Override
        protected void onCancelled() {
            owner.onCancelled();
        }

        /**
         * This override does not call super, so AsyncTask's default route from here to the
         * no-argument onCancelled is not taken. Cancellation reaches the owner as
         * onCancelledWithResult.
         */
        @Override
        protected void onCancelled(Result result) {
            owner.onCancelledWithResult(result);
        }

        @Override
        protected void onPostExecute(Result result) {
            owner.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            owner.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            owner.onProgressUpdate(values);
        }

    }

    private TaskBridge<Params, Progress, Result> worker
            = new TaskBridge<Params, Progress, Result>(this);

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BackgroundTask<Params, Progress, Result> execute(Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            worker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        else
            worker.execute(params);
        // Returning this lets callers start the task and keep a reference to it in one expression.
        return this;
    }

    protected void onCancelled() {}

    protected void onCancelledWithResult(Result result) {}

    protected void onPreExecute() {}

    protected void onPostExecute(Result result) {}

    protected void onProgressUpdate(Progress... progresses) {}

    /**
     * The returned value is passed to onPostExecute, or to onCancelledWithResult if the task was
     * cancelled.
     */
    protected abstract Result runInBackground(Params... params);
}
