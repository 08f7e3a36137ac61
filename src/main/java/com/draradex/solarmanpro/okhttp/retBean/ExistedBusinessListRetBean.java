/*
 * Declares nothing of its own, exposing just the inherited code and msg.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class ExistedBusinessListRetBean extends BaseRetBean {
}
