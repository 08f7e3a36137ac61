package com.draradex.solarmanpro.okhttp.retBean;

public class GatewayConfigInfoRetBean extends BaseRetBean {
}
