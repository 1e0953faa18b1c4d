/*
 * A single callback with no arguments, so it carries no data.
 */
package com.calvoria.ai.view;

public interface IAISelectYuanDiPaoPathView {
    void setAiYuanDiPaoPath();
}
