/*
 * Mutable holder for two strings, client and config, which can be set through the setters or the
 * public fields directly.
 */
package app.core.app.identity.model;

import app.text.text.common.common.StringDecoder;

public class ClientConfig {
    public String client;
    public String config;
    public String getConfig() {
        return config;
    }

    @Override
    public String toString() {
        // Joins decoded label text, client, a quote, more decoded label text, config, a quote and
        // a closing brace; null fields print as "null".
        return StringDecoder.decode(new byte[]{}, 17) +
                client + '\'' +
                StringDecoder.decode(new byte[]{}, 11) +
                config + '\'' +
                '}';
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
