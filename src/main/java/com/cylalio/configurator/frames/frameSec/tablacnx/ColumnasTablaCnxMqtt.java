/*
 * Defines the four columns of the MQTT connection table, each with its index and header text.
 * ModelTablaCnxMqtt uses the headers and maps column indexes back to these constants.
 */
package com.cylalio.configurator.frames.frameSec.tablacnx;

enum ColumnasTablaCnxMqtt {

    COLUMN_NAME_NAME(0, "Identification"),
    COLUMN_NAME_URL(1, "URL/IP"),
    COLUMN_NAME_PORT(2, "Port"),
    COLUMN_NAME_ICO_DELETE(3, "");

    int valor;
    String text;

    private ColumnasTablaCnxMqtt(int valor, String text) {
        this.valor = valor;
        this.text = text;
    }

    public int getUbicacion() {
        return valor;
    }

    public String getNombre() {
        return text;
    }

    /**
     * Linear search by index; returns null for any index other than 0 to 3.
     */
    public static ColumnasTablaCnxMqtt getColumnas(int valor) {
        for (ColumnasTablaCnxMqtt dd : ColumnasTablaCnxMqtt.values()) {
            if (valor == dd.valor) {
                return dd;
            }
        }
        return null;
    }

}
