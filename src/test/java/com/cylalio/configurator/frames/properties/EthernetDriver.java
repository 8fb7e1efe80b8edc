package com.cylalio.configurator.frames.properties;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.button;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.menuItem;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.Configurator;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Program side of EthernetConnectionTest, run in a JVM of its own inside the program's network
 * namespace: starts the program from Main and drives Communication > Open Ethernet Connection
 * against the device stand-in in the other namespace. Exits 0 when every step passed, else prints
 * the failure and exits 1. Arguments: the device's IP and its password.
 */
public class EthernetDriver {

    public static void main(String[] args) {
        try {
            run(args[0], args[1]);
            System.out.println("ETHERNET JOB PASSED");
            System.exit(0);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            System.exit(1);
        }
    }

    private static void run(String deviceIp, String pass) {
        Configurator main = TestSupport.startProgram();

        // Local search (broadcast NHELLO): the device has no IP yet and is listed as such.
        EtheGrds local = openEthernet(main);
        later(local.jButtonRefresh::doClick);
        waitUntil(() -> onEdt(() -> local.jList.getModel().getSize() == 1), 10000);
        check(onEdt(() -> local.jList.getModel().getElementAt(0).toString()).contains("(No IP)"), "Local search lists the device without IP");

        // A device without IP opens its parameters. A rejected entry, then Cancel, leaves the list usable.
        doubleClick(local);
        FrameNewParam rejected = waitForWindow(FrameNewParam.class, w -> true, 10000);
        onEdt(() -> rejected.jComboBoxDhcp.setSelectedIndex(0));
        click(rejected, "OK");
        enterPassword(pass);
        check(waitForMessage(5000).equals("Invalid Ip address"), "\"No IP\" rejected as a static IP");
        answerMessage("OK", 5000);
        click(rejected, "Cancel");
        waitUntil(() -> !rejected.isShowing(), 5000);
        TestSupport.sleep(500);
        check(onEdt(() -> local.isShowing() && local.jButtonRefresh.isEnabled() && local.jList.isEnabled()),
                "after Cancel the Ethernet dialog stays open with its list usable");

        // Valid parameters go out as NCONFIG; the device's ACK closes both dialogs.
        doubleClick(local);
        FrameNewParam fn = waitForWindow(FrameNewParam.class, w -> w != rejected, 10000);
        onEdt(() -> {
            fn.jComboBoxDhcp.setSelectedIndex(0);
            fn.jTextFieldHost.setText("grd1");
            fn.jTextFieldIp.setText(deviceIp);
            fn.jTextFieldNetmask.setText("255.255.255.0");
            fn.jTextFieldGateway.setText("10.250.0.1");
            fn.jTextFieldDns1.setText("0.0.0.0");
            fn.jTextFieldDns2.setText("0.0.0.0");
        });
        click(fn, "OK");
        enterPassword(pass);
        check(waitForMessage(5000).equals("Device Successfully Configured"), "NCONFIG acknowledged");
        answerMessage("OK", 5000);
        waitUntil(() -> !local.isShowing(), 5000);

        // Remote: NHELLO straight to the typed IP, which the device now has.
        EtheGrds remote = openEthernet(main);
        onEdt(() -> {
            remote.comboMode.setSelectedIndex(1);
            remote.ip.setText(deviceIp);
        });
        later(remote.jButtonRefresh::doClick);
        waitUntil(() -> onEdt(() -> remote.jList.getModel().getSize() == 1), 10000);
        check(onEdt(() -> remote.jList.getModel().getElementAt(0).toString()).contains("(" + deviceIp + ")"), "Remote search finds the device at its new IP");

        // The empty password is refused, so one is asked for: a wrong one is refused, the right one enters.
        doubleClick(remote);
        enterPassword("wrong");
        check(waitForMessage(10000).contains("Password is wrong"), "wrong password refused");
        answerMessage("OK", 5000);
        doubleClick(remote);
        enterPassword(pass);
        waitUntil(() -> !remote.isShowing(), 10000);

        // Connected on TCP ip:1001, where the device jobs run.
        check(onEdt(() -> find(main, JLabel.class, l -> ("Ethernet Connection Opened (" + deviceIp + ")").equals(l.getText())) != null),
                "Ethernet connection opened");
        click(main, "Get Configuration");
        waitUntil(() -> onEdt(() -> button(main, "Monitor").isEnabled()), 30000);
        check(true, "Get Configuration finished over Ethernet");
    }

    private static EtheGrds openEthernet(Configurator main) {
        later(menuItem(main, "Open Ethernet Connection")::doClick);
        return waitForWindow(EtheGrds.class, w -> true, 10000);
    }

    /** A user's double-click on the first row. */
    private static void doubleClick(EtheGrds eg) {
        later(() -> {
            eg.jList.setSelectedIndex(0);
            eg.jList.dispatchEvent(new MouseEvent(eg.jList, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
    }

    /** Types into the password window and presses Enter. */
    private static void enterPassword(String pass) {
        FrameAccessEth fa = waitForWindow(FrameAccessEth.class, w -> true, 10000);
        later(() -> {
            fa.jTextField1.setText(pass);
            fa.jTextField1.dispatchEvent(new KeyEvent(fa.jTextField1, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        waitUntil(() -> !fa.isShowing(), 10000);
    }

    private static void check(boolean ok, String what) {
        if (!ok) {
            throw new AssertionError("failed: " + what);
        }
        System.out.println("ok: " + what);
    }
}
