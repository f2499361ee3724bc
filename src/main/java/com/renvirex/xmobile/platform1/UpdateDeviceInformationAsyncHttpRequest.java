/*
 * Runs UpdateDeviceInformation.doHttpRequest on a background thread with only the first URL passed
 * to execute, then hands its integer result to finishUpdate on the UI thread.
 */
package com.renvirex.xmobile.platform1;

import android.os.AsyncTask;

import com.renvirex.xmobile.platform1.logic.UpdateDeviceInformation;

public class UpdateDeviceInformationAsyncHttpRequest extends AsyncTask<String, Void, Integer> {
	UpdateDeviceInformation updateDevice;
	
	@Override
	protected Integer doInBackground(String... url) {
		return updateDevice.doHttpRequest(url[0]);
	}
	
	@Override
	protected void onPostExecute ( Integer result ) {
		updateDevice.finishUpdate(result);
	}
	
	public UpdateDeviceInformationAsyncHttpRequest(UpdateDeviceInformation updateDevice) {
		this.updateDevice = updateDevice;
	}
}
