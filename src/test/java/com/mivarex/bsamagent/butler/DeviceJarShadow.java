package com.mivarex.bsamagent.butler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The device's native zip reader behind the JAR-signature (v1) verifier, which Robolectric leaves
 * unimplemented: the archive is opened with java.util.zip; the verifier's own code checks the
 * signature and every entry's digest. That verifier calls the JDK's PKCS#7 classes (sun.security.jca,
 * sun.security.pkcs) as libcore exports them on a device; they are exported here the same way.
 */
@Implements(className = "android.util.jar.StrictJarFile", isInAndroidSdk = false)
public class DeviceJarShadow {
    private static final HashMap<Long, ZipFile> OPEN = new HashMap<>();
    private static final HashMap<Long, Iterator<ZipEntry>> ITERATIONS = new HashMap<>();
    private static long next = 1;

    @RealObject private Object real;

    static {
        try {
            java.lang.reflect.Method export =
                    Module.class.getDeclaredMethod("implAddExportsToAllUnnamed", String.class);
            export.setAccessible(true);
            export.invoke(Object.class.getModule(), "sun.security.jca");
            export.invoke(Object.class.getModule(), "sun.security.pkcs");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static synchronized long nativeOpenJarFile(String name, int fd) throws IOException {
        OPEN.put(next, new ZipFile(name));
        return next++;
    }

    @Implementation
    protected static synchronized long nativeStartIteration(long handle, String prefix) {
        List<ZipEntry> entries = new ArrayList<>();
        Enumeration<? extends ZipEntry> all = OPEN.get(handle).entries();
        while (all.hasMoreElements()) {
            ZipEntry entry = all.nextElement();
            if (prefix == null || entry.getName().startsWith(prefix)) entries.add(entry);
        }
        ITERATIONS.put(next, entries.iterator());
        return next++;
    }

    @Implementation
    protected static synchronized ZipEntry nativeNextEntry(long iteration) {
        Iterator<ZipEntry> entries = ITERATIONS.get(iteration);
        if (entries.hasNext()) return entries.next();
        ITERATIONS.remove(iteration);
        return null;
    }

    @Implementation
    protected static synchronized ZipEntry nativeFindEntry(long handle, String name) {
        return OPEN.get(handle).getEntry(name);
    }

    @Implementation
    protected static synchronized void nativeClose(long handle) throws IOException {
        ZipFile zip = OPEN.remove(handle);
        if (zip != null) zip.close();
    }

    /** An entry's data, inflated as the platform does from the entry's offset in the file. */
    @Implementation
    protected InputStream getZipInputStream(ZipEntry entry) throws Exception {
        Field handle = real.getClass().getDeclaredField("nativeHandle");
        handle.setAccessible(true);
        synchronized (DeviceJarShadow.class) {
            return OPEN.get(handle.getLong(real)).getInputStream(entry);
        }
    }

    /**
     * SigningInfo as the platform has it: Robolectric's stand-in keeps its own signer list (empty
     * unless a test fills it) and so hides the signers the verifier found; this one leaves every
     * call to the platform's class.
     */
    @Implements(android.content.pm.SigningInfo.class)
    public static class PlatformSigningInfo {
    }
}
