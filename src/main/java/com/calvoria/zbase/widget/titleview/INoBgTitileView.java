/*
 * Empty marker interface implemented by NoBgTitleView; it declares no methods.
 */
package com.calvoria.zbase.widget.titleview;

public interface INoBgTitileView {
}
