/*
 * Three-way outcome callback for a request, delivering parsed JSON on success.
 */
package com.selrovan.model;

import org.json.JSONObject;

public interface NetCallback {
	public void doWhenError(String message);

	public void doWhenSuccess(JSONObject rst);

	public void doWhenFailed(String message);
}
