package cylalio.dlls.ftdi;

import cylalio.dlls.ftdi.parameters.FtdiDevice;

/**
 * esta clase es para poder hacer un test para ver si funciona bien la conexion con el dispositivo.
 */
public class TestFtdi {
    public static void main(String[] args) {

        try {
            // Index 1 is the second listed device, so with fewer than two listed the lookup throws
            // and ends in the catch below.
            FtdiAccess ftdi = new FtdiAccess((FtdiDevice) FtdiAccess.listDevice().get(1));
            ftdi.open();
            ftdi.config(9600, FtdiAccess.FT_BITS_8, FtdiAccess.FT_STOP_BITS_1, FtdiAccess.FT_PARITY_NONE, FtdiAccess.FT_FLOW_NONE);
            ftdi.write("tc0\r\n".getBytes());
            ftdi.write("off\r\n".getBytes());
            ftdi.close();
        } catch (Exception ex) {
            // Every failure, including from config or write, lands here.
            System.out.println("No hay nada conectado");

        }


    }
}
