package com.renvovia.api;

import static org.junit.Assert.assertEquals;

import com.fenvovel.a;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PluginManagerTest {

    @Test
    public void synchronousActionAnswersFromTheHandler() {
        HtmlServiceHandler handler = (HtmlServiceHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HtmlServiceHandler.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        return "getFenvovelToken".equals(method.getName())
                                ? new org.json.tnme.JSONObject("{\"ssoToken\":\"tok-1\"}") : null;
                    }
                });
        PluginManager manager = new PluginManager(new a(RuntimeEnvironment.getApplication()),
                RuntimeEnvironment.getApplication(), handler);

        assertEquals("{status:1, message:\"tok-1\"}",
                manager.exec("TNTokenService", "getFenvovelToken", "cb1", "[]", true));
        assertEquals("{status:2, message:\"Class not found\"}",
                manager.exec("NoSuchService", "any", "cb2", "[]", false));
    }
}
