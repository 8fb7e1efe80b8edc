package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.modelos.MiJLabel;
import com.cylalio.configurator.frames.subframes.NewGrd2;
import com.cylalio.configurator.frames.subframes.NewGrdDescript;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * The tabs of the main window: each opens its screen, and an edit on it reaches
 * SingletonConfiguracion when the user leaves the tab (the tab's aplicar). GRD-XF gives GSM/GPRS,
 * MW and SMS; GRD-MQ gives MQTT and SNMP; CLAN-XF gives WiFi. The edits of Serial Port, Modbus,
 * Inputs/Outputs, Channels, SMS and WiFi are in SerialPortTest, ModbusTest, IosTest, ChannelsTest,
 * SmsTest and wifi.WifiTest.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class TabsTest {

    static final long T = 15000;
    static Configurator cfg;

    @BeforeAll
    static void start() {
        cfg = TestSupport.startProgram();
        newConfig("GRD-XF");
    }

    static SingletonConfiguracion conf() {
        return SingletonConfiguracion.getInstancia();
    }

    @Test
    @Order(1)
    void everyTabOfAGsmModelOpensItsScreen() {
        assertEquals("GSM/GPRS", cfg.solapa2.getText());
        assertEquals("MW", cfg.solapa3.getText());
        assertEquals("SMS", cfg.solapa8.getText());
        Object[][] tabs = {{cfg.solapa2, cfg.carrier}, {cfg.solapa3, cfg.connection}, {cfg.solapa4, cfg.generalSerial},
            {cfg.solapa7, cfg.modbus}, {cfg.solapa5, cfg.ios}, {cfg.solapa6, cfg.channels}, {cfg.solapa8, cfg.sms},
            {cfg.solapa1, cfg.description}};
        for (Object[] tab : tabs) {
            press((MiJLabel) tab[0]);
            assertSame(cfg.jPanel2, ((Component) tab[1]).getParent(), ((MiJLabel) tab[0]).getText());
        }
        assertNotNull(onEdt(() -> find(cfg.description, JLabel.class, l -> "GRD-XF".equals(l.getText()))));
    }

    @Test
    @Order(2)
    void gsmSimSettingsApplyWhenTheTabIsLeft() {
        press(cfg.solapa2);
        later(((AbstractButton) field(cfg.carrier, "jButton2"))::doClick);
        Object sim1 = field(cfg.carrier, "simLocal1");
        AbstractButton enable = field(sim1, "jCheckBoxEnable");
        onEdt(() -> enable.doClick());
        type(field(sim1, "jTextApn"), "internet.apn");
        press(cfg.solapa1);
        assertTrue(conf().getSims().get(0).getEnable());
        assertEquals("internet.apn", conf().getSims().get(0).getApn());
    }

    @Test
    @Order(3)
    void mwIdOutside1To4000IsRefusedAndTheTabStays() {
        press(cfg.solapa3);
        onEdt(() -> cfg.connection.jCheckBoxEnable.doClick());
        type(cfg.connection.jTextId, "5000");
        press(cfg.solapa1);
        assertEquals("Invalid ID value, must be a number between 1 and 4000", waitForMessage(T));
        answerMessage("OK", T);
        onEdt(() -> null);
        assertEquals(3, cfg.idSolapaActual);
        assertSame(cfg.jPanel2, cfg.connection.getParent());

        type(cfg.connection.jTextId, "77");
        press(cfg.solapa1);
        assertEquals(1, cfg.idSolapaActual);
        assertTrue(conf().getMWconnection().getEnable());
        assertEquals(77, conf().getMWconnection().getGrdId());
    }

    @Test
    @Order(4)
    void mqttAndSnmpTabsOfAnMqModel() {
        newConfig("GRD-MQ");
        assertEquals("MQTT", cfg.solapa3.getText());
        assertEquals("SNMP", cfg.solapa8.getText());

        press(cfg.solapa3);
        assertSame(cfg.jPanel2, cfg.generalMqtt.getParent());
        later(((AbstractButton) field(cfg.generalMqtt, "jButtonConnection"))::doClick);
        Object mqtt = field(cfg.generalMqtt, "mqttcnx");
        AbstractButton mqttEnable = field(mqtt, "jCheckBoxEnable");
        onEdt(() -> mqttEnable.doClick());
        type(field(mqtt, "jTextIp"), "127.0.0.1");
        press(cfg.solapa8);
        assertTrue(conf().getMqttCnx().isEnable());
        assertEquals("127.0.0.1", conf().getMqttCnx().getHost());

        assertSame(cfg.jPanel2, cfg.snmp.getParent());
        AbstractButton snmpEnable = field(cfg.snmp, "jCheckBoxEnable");
        onEdt(() -> snmpEnable.doClick());
        type(field(cfg.snmp, "writeCommunity"), "writer");
        press(cfg.solapa1);
        assertTrue(conf().getSnmpConfig().getEnable());
        assertEquals("writer", conf().getSnmpConfig().getWriteCommunity());
    }

    @Test
    @Order(5)
    void wifiTabOfAClanModelNeedsAConnectionToConfigure() {
        newConfig("CLAN-XF");
        assertEquals("WiFi", cfg.solapa2.getText());
        assertFalse(cfg.solapa8.isEnabled());
        press(cfg.solapa2);
        assertSame(cfg.jPanel2, cfg.wifi.getParent());
        assertNotNull(onEdt(() -> find(cfg.wifi, JLabel.class, l -> l.getText().contains("Ssid:"))));
        // The Wi-Fi settings are read from and written to the device (WifiTest), so without a
        // connection the dialog cannot be opened.
        assertFalse(((AbstractButton) field(cfg.wifi, "boton")).isEnabled());
    }

    // --- helpers: the user's steps ---

    /** File > New for the model, answering No to a save prompt. */
    static void newConfig(String model) {
        later(cfg.jMenuItemNew::doClick);
        Window first = waitForWindow(JDialog.class, w -> w instanceof NewGrd2 || find(w, JOptionPane.class, o -> true) != null, T);
        if (!(first instanceof NewGrd2)) {
            answerMessage("No", T);
        }
        NewGrd2 pick = waitForWindow(NewGrd2.class, w -> true, T);
        JList<?> list = onEdt(() -> find(pick, JList.class, l -> true));
        onEdt(() -> list.setSelectedValue(model, true));
        click(pick, "Next >");
        NewGrdDescript features = waitForWindow(NewGrdDescript.class, w -> true, T);
        click(features, "OK");
        waitUntil(() -> !features.isShowing(), T);
        onEdt(() -> null);
        assertEquals(model, conf().getModelo().getModelo());
    }

    /** A press on a tab label, as the mouse gives it; a refusal message may open. */
    static void press(MiJLabel tab) {
        later(() -> tab.dispatchEvent(new MouseEvent(tab, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        onEdt(() -> null);
    }

    /** Types the text into an emptied field, one key at a time. */
    static void type(JTextComponent field, String text) {
        onEdt(() -> {
            field.setText("");
            for (char c : text.toCharArray()) {
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
        assertEquals(text, field.getText());
    }

    /** A widget of a screen, by the name its class gives it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no " + name + " in " + owner.getClass());
    }
}
