/*
 * Gives every screen a fixed start-up order and a flag that tracks a running request. onCreate
 * calls setContentView, initView, setOnClickListener and processLogic in that order, so views
 * exist before listeners are bound and before any request starts. HttpRequest sets is_requesting
 * to true through onRequestStart and to false through onFinish, so a subclass that overrides
 * onFinish must call super to clear it.
 */
package com.evrorex.tp005;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.evrorex.tp005.network.HttpRequest;

/** Base of the screens: onCreate runs the four steps below in order; requests answer onFinish. */
public abstract class BaseActivity extends Activity implements HttpRequest.Listener {
	protected HttpRequest request;
	/**
	 * True from the HttpRequest constructor until its onFinish runs on the main thread; the tests'
	 * Site.await polls it to know when an answer has been handled.
	 */
	protected boolean is_requesting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initView();
		setOnClickListener();
		processLogic();
	}

	protected abstract void setContentView();

	protected abstract void initView();

	protected abstract void setOnClickListener();

	protected abstract void processLogic();

	@Override
	public void onRequestStart(String action) {
		is_requesting = true;
	}

	@Override
	public void onFinish(boolean response, String jsonString, String action) {
		is_requesting = false;
	}

	public void alertToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
