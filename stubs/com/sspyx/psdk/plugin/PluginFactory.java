// SongShu SDK stand-in: the settings asset, read once.
package com.sspyx.psdk.plugin;

import com.sspyx.psdk.SSPSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PluginFactory {

    private static final PluginFactory instance = new PluginFactory();

    private Properties devInfo;

    public static PluginFactory getInstance() {
        return instance;
    }

    public Properties getDevInfo() {
        if (devInfo == null) {
            devInfo = new Properties();
            try (InputStream in = SSPSDK.getInstance().getContext().getAssets().open("ssp_config.properties")) {
                devInfo.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return devInfo;
    }
}
