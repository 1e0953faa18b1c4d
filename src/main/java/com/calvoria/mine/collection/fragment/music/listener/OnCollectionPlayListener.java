/*
 * Callback from a row's cover tap to the fragment, carrying that row's adapter position.
 */
package com.calvoria.mine.collection.fragment.music.listener;

public interface OnCollectionPlayListener
{
	 void onCollectionPlay(int position);
}
