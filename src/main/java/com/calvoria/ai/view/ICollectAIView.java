/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.calvoria.ai.view;

public interface ICollectAIView {
}
