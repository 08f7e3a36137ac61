package com.draradex.solarmanpro;

/**
 * The JVM's system class loader for the tests. RxJava 1 and conscrypt ask the system class loader
 * for android.os.Build; the plain android-all jar on the class path would answer with a copy whose
 * native methods can't run. Refusing those names makes them fall back to Robolectric's own copy.
 */
public class TestSystemClassLoader extends ClassLoader {

    public TestSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.equals("android.os.Build") || name.startsWith("android.os.Build$")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
