package com.calvoria.zbase.im.view;

/**
 * View of the search log request; the answer needs no callback.
 */
public interface ISaveSearchLogView {
}
