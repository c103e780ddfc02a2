/*
 * Callback contract: implementers receive the network type on connection and a no-argument call on
 * disconnection.
 */
package com.selbelor.beerepair_worker.utils.network;

public interface NetChangeObserver {

	void onNetConnected(NetUtils.NetType type);
	
	void onNetDisConnect();

}
