package com.calvoria.zbase.widget.charting.components;

/**
 * The description text of a chart; the callers only switch it off, so it has no text.
 */
public class Description extends ComponentBase {
}
