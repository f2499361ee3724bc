package com.renvirex.xmobile.platform1;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Helper class for starting an asynchronous task in the background.
 * It is used to delay the displaying of a given element for a given duration.
 * Normally used for a loading animation, in case a operation takes too long to display an loading animation.
 */
public class AsyncDisplayProgressDialogAfterGivenDuration extends AsyncTask<Integer, Void, Void> {

    /**
     * Reference to the element to display
     */
    ProgressBar progressBar;

    /**
     * The async call itself. Gets triggered by calling execute(int duration_in_ms)
     * @param delayInMs delay in milliseconds before the element is shown
     * @return always null
     */
    @Override
    protected Void doInBackground(Integer... delayInMs) {

        // The delay counts from when the background thread starts, not from the execute() call.
        long initTime = System.currentTimeMillis();
        //Loop until the task has been canceled; once the given delay has passed, show the element.
        while(!isCancelled())
        {
            // Check for timeout
            if(System.currentTimeMillis() >= initTime+delayInMs[0]){

                // Update the views on the main thread.
                publishProgress();
            }

            // Sleep briefly between checks.
            try {
                // Checks every 50 ms, so the bar can appear up to about 50 ms late. Once the delay
                // has passed, publishProgress fires on every check until the task is cancelled.
                Thread.sleep(50);
            }catch(InterruptedException e){
            }
        }
        // Reached only after cancel(), so onCancelled runs instead of onPostExecute.
        return null;
    }

    /**
     * Telling the UI to do the updating of the element.
     * @param voids
     */
    @Override
    protected void onProgressUpdate(Void... voids) {

        // Make element visible.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * progressBar must be non-null because both UI callbacks use it.
     */
    public AsyncDisplayProgressDialogAfterGivenDuration (ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    /**
     * Cancel the UI displaying thread.
     */
    @Override
    protected void onCancelled() {
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
