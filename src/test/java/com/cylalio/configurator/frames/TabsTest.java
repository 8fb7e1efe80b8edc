/*
 * Checks the main window's tabs on one running program shared by all tests, in the fixed order set
 * by @Order. The first tests rely on the GRD-XF configuration opened in start. Later tests switch
 * the model with TestSupport.newConfiguration, which changes the tab labels. A screen counts as
 * shown when its parent is jPanel2. An edit is checked in the configuration only after another tab
 * has been pressed. An invalid value must keep the user on the tab, and leavingIsRefused checks
 * this through idSolapaActual. The class-level Timeout runs each test on a separate thread with a
 * 120-second limit.
 */
package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.newConfiguration;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.typeAndCheck;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.widget;
import static com.cylalio.configurator.frames.TabJobSupport.config;
import static com.cylalio.configurator.frames.TabJobSupport.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.modelos.MiJLabel;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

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

    /**
     * Limit in milliseconds for each wait in this class.
     */
    static final long T = 15000;
    /**
     * Main window shared by all tests, set once in start.
     */
    static Configurator cfg;

    /**
     * Opens GRD-XF once. Tests 1 to 3 rely on that model, so they must run before test 4 switches
     * it.
     */
    @BeforeAll
    static void start() {
        cfg = TestSupport.startProgram();
        newConfiguration(cfg, "GRD-XF");
        assertEquals("GRD-XF", config().getModelo().getModelo());
    }

    @Test
    @Order(1)
    void everyTabOfAGsmModelOpensItsScreen() {
        assertEquals("GSM/GPRS", cfg.solapa2.getText());
        assertEquals("MW", cfg.solapa3.getText());
        assertEquals("SMS", cfg.solapa8.getText());
        // Pairs each tab label with the screen it must put into jPanel2.
        Object[][] tabs = {{cfg.solapa2, cfg.carrier}, {cfg.solapa3, cfg.connection}, {cfg.solapa4, cfg.generalSerial},
            {cfg.solapa7, cfg.modbus}, {cfg.solapa5, cfg.ios}, {cfg.solapa6, cfg.channels}, {cfg.solapa8, cfg.sms},
            {cfg.solapa1, cfg.description}};
        for (Object[] tab : tabs) {
            pressTab((MiJLabel) tab[0]);
            // The tab's own text is the assertion message, so a failure names the tab.
            assertSame(cfg.jPanel2, ((Component) tab[1]).getParent(), ((MiJLabel) tab[0]).getText());
        }
        // The Description screen shows the model name in a label.
        assertNotNull(onEdt(() -> find(cfg.description, JLabel.class, l -> "GRD-XF".equals(l.getText()))));
    }

    @Test
    @Order(2)
    void gsmSimSettingsApplyWhenTheTabIsLeft() {
        pressTab(cfg.solapa2);
        // jButton2 shows the SIM settings inside the carrier screen. simLocal1 is the first SIM
        // panel, and its values are checked in getSims().get(0).
        press(cfg.carrier, "jButton2");
        Object sim1 = widget(cfg.carrier, "simLocal1");
        AbstractButton enable = widget(sim1, "jCheckBoxEnable");
        onEdt(() -> enable.doClick());
        typeAndCheck(widget(sim1, "jTextApn"), "internet.apn");
        // Leaving for Description applies the carrier screen, so the configuration is read only
        // after this.
        pressTab(cfg.solapa1);
        assertTrue(config().getSims().get(0).getEnable());
        assertEquals("internet.apn", config().getSims().get(0).getApn());
    }

    @Test
    @Order(3)
    void mwIdOutside1To4000IsRefusedAndTheTabStays() {
        pressTab(cfg.solapa3);
        onEdt(() -> cfg.connection.jCheckBoxEnable.doClick());
        // 5000 is above the 1..4000 range, so leaving is refused and tab 3 stays current.
        typeAndCheck(cfg.connection.jTextId, "5000");
        leavingIsRefused("Invalid ID value, must be a number between 1 and 4000", 3);
        // The MW screen is still in jPanel2 after the refusal.
        assertSame(cfg.jPanel2, cfg.connection.getParent());

        typeAndCheck(cfg.connection.jTextId, "77");
        pressTab(cfg.solapa1);
        // With 77 accepted, the current tab id becomes Description's, which is 1.
        assertEquals(1, cfg.idSolapaActual);
        assertTrue(config().getMWconnection().getEnable());
        assertEquals(77, config().getMWconnection().getGrdId());
    }

    @Test
    @Order(4)
    void mqttAndSnmpTabsOfAnMqModel() {
        // Switching to GRD-MQ relabels solapa3 and solapa8 as MQTT and SNMP.
        newConfiguration(cfg, "GRD-MQ");
        assertEquals("GRD-MQ", config().getModelo().getModelo());
        assertEquals("MQTT", cfg.solapa3.getText());
        assertEquals("SNMP", cfg.solapa8.getText());

        pressTab(cfg.solapa3);
        assertSame(cfg.jPanel2, cfg.generalMqtt.getParent());
        // jButtonConnection shows the mqttcnx connection panel inside the MQTT screen. Its fields
        // are edited next.
        press(cfg.generalMqtt, "jButtonConnection");
        Object mqtt = widget(cfg.generalMqtt, "mqttcnx");
        AbstractButton mqttEnable = widget(mqtt, "jCheckBoxEnable");
        onEdt(() -> mqttEnable.doClick());
        typeAndCheck(widget(mqtt, "jTextIp"), "127.0.0.1");
        // Going from MQTT straight to SNMP applies the MQTT screen, so its values are checked
        // before SNMP is edited.
        pressTab(cfg.solapa8);
        assertTrue(config().getMqttCnx().isEnable());
        assertEquals("127.0.0.1", config().getMqttCnx().getHost());

        assertSame(cfg.jPanel2, cfg.snmp.getParent());
        AbstractButton snmpEnable = widget(cfg.snmp, "jCheckBoxEnable");
        onEdt(() -> snmpEnable.doClick());
        typeAndCheck(widget(cfg.snmp, "writeCommunity"), "writer");
        // Leaving SNMP for Description applies it.
        pressTab(cfg.solapa1);
        assertTrue(config().getSnmpConfig().getEnable());
        assertEquals("writer", config().getSnmpConfig().getWriteCommunity());
    }

    @Test
    @Order(5)
    void wifiTabOfAClanModelNeedsAConnectionToConfigure() {
        newConfiguration(cfg, "CLAN-XF");
        assertEquals("CLAN-XF", config().getModelo().getModelo());
        assertEquals("WiFi", cfg.solapa2.getText());
        // Under CLAN-XF the solapa8 label is disabled.
        assertFalse(cfg.solapa8.isEnabled());
        pressTab(cfg.solapa2);
        assertSame(cfg.jPanel2, cfg.wifi.getParent());
        assertNotNull(onEdt(() -> find(cfg.wifi, JLabel.class, l -> l.getText().contains("Ssid:"))));
        // The Wi-Fi settings are read from and written to the device (WifiTest), so without a
        // connection the dialog cannot be opened.
        assertFalse(((AbstractButton) widget(cfg.wifi, "boton")).isEnabled());

        // Its Wi-Fi ESP option, for firmware from 10.0 up, gives the ESP screen.
        newConfiguration(cfg, "CLAN-XF", "Wi-Fi ESP (V10.0.0 and Higher)");
        // With the ESP option, the same tab puts wifiESP into jPanel2 instead of wifi.
        pressTab(cfg.solapa2);
        assertSame(cfg.jPanel2, cfg.wifiESP.getParent());
    }

    @Test
    @Order(6)
    void aRefusedSnmpManagerIpIsRefusedAgainWhenTheTabIsLeftAgain() {
        // Starts from a new GRD-MQ configuration rather than the CLAN-XF one left by test 5.
        newConfiguration(cfg, "GRD-MQ");
        pressTab(cfg.solapa8);
        AbstractButton enable = widget(cfg.snmp, "jCheckBoxEnable");
        onEdt(() -> enable.doClick());
        typeAndCheck(widget(cfg.snmp, "ipManager1"), "10.0.0.255");
        for (int i = 0; i < 2; i++) {
            leavingIsRefused("Invalid IP manager 1", 8);
        }
        // Once the address is corrected, leaving the tab succeeds and the value is applied.
        typeAndCheck(widget(cfg.snmp, "ipManager1"), "10.0.0.1");
        pressTab(cfg.solapa1);
        assertEquals("10.0.0.1", config().getSnmpConfig().getIpManager1());
    }

    @Test
    @Order(7)
    void aRefusedMwIdIsRefusedAgainWhenTheTabIsLeftAgain() {
        // A new GRD-XF configuration brings back the MW tab as solapa3 for the repeated refusal.
        newConfiguration(cfg, "GRD-XF");
        pressTab(cfg.solapa3);
        onEdt(() -> cfg.connection.jCheckBoxEnable.doClick());
        typeAndCheck(cfg.connection.jTextId, "5000");
        for (int i = 0; i < 2; i++) {
            leavingIsRefused("Invalid ID value, must be a number between 1 and 4000", 3);
        }
    }

    /** Leaves the tab for Description: the message refuses it, and the tab stays. */
    private static void leavingIsRefused(String message, int tab) {
        // Pressing Description triggers the current tab's check. After the message is answered,
        // onEdt(() -> null) drains the event queue so the refusal has finished before
        // idSolapaActual is read.
        pressTab(cfg.solapa1);
        assertEquals(message, waitForMessage(T));
        answerMessage("OK", T);
        onEdt(() -> null);
        // tab is the id that the refused tab keeps: 3 for MW and 8 for SNMP.
        assertEquals(tab, cfg.idSolapaActual);
    }
}
