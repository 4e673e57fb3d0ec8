/*
 * Single-method callback the game receives through its constructor; implementers supply
 * showInterstital.
 */
package com.welrinia.talkinglion;

public interface ActionResolver {

	public void showInterstital();
}
