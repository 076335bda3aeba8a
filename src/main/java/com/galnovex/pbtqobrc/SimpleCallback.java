package com.galnovex.pbtqobrc;

public interface SimpleCallback {
	void doCallBack();
}
