/*
 * Starts a background connectivity check when show is called. The task's Boolean result comes back
 * on the main thread to the inner onResult hook.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.rating;

import android.app.Activity;
import android.content.Context;

import com.game.booster.play.speed.games.faster.pro.youpal.core.BackgroundTask;
import com.game.booster.play.speed.games.faster.pro.youpal.core.NetworkUtils;
import com.game.booster.play.speed.games.faster.pro.youpal.core.ResultCodes;

public class ReviewDialog {

    private Context context = null;

    private class ReviewCodes extends ResultCodes {

    }

    private class NetworkCheckTask extends BackgroundTask<String, Void, Boolean> {
        private Context context = null;

        public NetworkCheckTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean runInBackground(String... params) {
            // Connectivity is queried here off the main thread, since BackgroundTask runs this
            // method on its pool.
            if( NetworkUtils.isConnected(this.context)) {
                new ReviewCodes();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the main thread, so an override of onResult may update the UI.
            onResult(result);
        }

        protected void onResult(Boolean result){

        }
    }

    public void show(Activity activity){
        // The activity is kept in the field and passed to the task, which holds it until the task
        // finishes.
        context = activity ;
        new NetworkCheckTask(context).execute();
    }
}
