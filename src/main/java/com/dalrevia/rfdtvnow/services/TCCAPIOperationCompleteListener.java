/*
 * Callback reporting only whether an operation, such as loadNavigation, produced a result.
 */
package com.dalrevia.rfdtvnow.services;

public interface TCCAPIOperationCompleteListener
{
    void OnOperationComplete(boolean result);
}
