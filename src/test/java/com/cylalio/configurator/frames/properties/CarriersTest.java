/*
 * Drives the running configurator through its Swing windows to check the carrier list end to end.
 * The Properties window adds, edits and deletes carriers and refuses bad input, and the GSM SIM
 * screen's carrier pop-up copies a stored carrier into a SIM. The three tests share the one
 * program in cfg and must run in their declared order: test 2's duplicate check needs ZETA from
 * test 1, and test 3 expects ZETA's edited APN. Results are read from the CarriersINI singleton by
 * polling with waitUntil, and the cleanup after all tests removes both test carriers.
 */
package com.cylalio.configurator.frames.properties;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.closeWindow;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.findAll;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.menuItem;
import static com.cylalio.configurator.TestSupport.newConfiguration;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.frames.carrier.Carrier;
import com.cylalio.configurator.frames.carrier.SimConfig;
import com.cylalio.configurator.utiles.CarriersINI;
import com.cylalio.configurator.utiles.Empresas;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Software Configuration > Properties keeps the carrier list (CarriersINI); the GSM tab's SIM
 * carrier pop-up fills a SIM's APN, user and password from it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CarriersTest {

    /**
     * Wait limit given to every waiting helper in this class.
     */
    static final long T = 15000;
    /**
     * The names differ in the case of their first letter, so the order check proves that case is
     * ignored: in plain String order "Zeta Test" sorts first because 'Z' comes before 'a'.
     */
    static final String ZETA = "Zeta Test", ALFA = "alfa test";
    static Configurator cfg;

    @BeforeAll
    static void start() {
        cfg = TestSupport.startProgram();
    }

    @AfterAll
    static void removeTestCarriers() {
        // Rebuilds the list without the two test names and stores it back, so the other carriers
        // keep their order.
        Vector<Empresas> left = new Vector<Empresas>();
        for (Empresas e : CarriersINI.getInstancia().getEmpresas()) {
            if (!ZETA.equals(e.getName()) && !ALFA.equals(e.getName())) {
                left.add(e);
            }
        }
        CarriersINI.getInstancia().setEmpresas(left);
    }

    static Properties openProperties() {
        // The click is queued with later rather than awaited, and the window is then found by
        // polling for it.
        later(menuItem(cfg, "Properties")::doClick);
        return waitForWindow(Properties.class, w -> true, T);
    }

    /** New, the four fields (name, APN, user, password), OK. */
    static void add(Properties p, String... values) {
        click(p, "New");
        // Fields are taken in container order, and values fill them from the first one on, so
        // fewer values leave the later fields as they were.
        List<JTextField> f = onEdt(() -> findAll(p, JTextField.class));
        onEdt(() -> {
            for (int i = 0; i < values.length; i++) {
                f.get(i).setText(values[i]);
            }
        });
        click(p, "OK");
    }

    static void select(Properties p, String name) {
        onEdt(() -> {
            JList<?> list = find(p, JList.class, l -> true);
            // indexOf throws AssertionError when the name is absent, so a missing carrier fails
            // here rather than selecting -1.
            list.setSelectedIndex(indexOf(list, name));
        });
    }

    static int indexOf(JList<?> list, String name) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            // Matches String.valueOf of each entry, so the list must show each carrier as its bare
            // name.
            if (name.equals(String.valueOf(list.getModel().getElementAt(i)))) {
                return i;
            }
        }
        throw new AssertionError("no " + name + " in the list");
    }

    static Empresas stored(String name) {
        for (Empresas e : CarriersINI.getInstancia().getEmpresas()) {
            if (name.equals(e.getName())) {
                return e;
            }
        }
        // Null means the name is not in the store, which the callers poll for.
        return null;
    }

    @Test
    @Order(1)
    void carriersAreAddedEditedAndDeleted() {
        Properties p = openProperties();
        add(p, ZETA, "apn.zeta", "zu", "zp");
        // Waits for each add to reach the store before pressing New again.
        waitUntil(() -> stored(ZETA) != null, T);
        add(p, ALFA, "apn.alfa", "", "");
        waitUntil(() -> stored(ALFA) != null, T);
        JList<?> list = onEdt(() -> find(p, JList.class, l -> true));
        // Kept in name order, ignoring case.
        assertTrue(onEdt(() -> indexOf(list, ALFA) < indexOf(list, ZETA)));

        select(p, ZETA);
        click(p, "Edit");
        // Only the second field, the APN, is changed, so the checks below show that user and
        // password survive an edit.
        onEdt(() -> findAll(p, JTextField.class).get(1).setText("apn.zeta2"));
        click(p, "OK");
        waitUntil(() -> "apn.zeta2".equals(stored(ZETA).getApn()), T);
        assertEquals("zu", stored(ZETA).getUser());
        assertEquals("zp", stored(ZETA).getPass());

        select(p, ALFA);
        click(p, "Delete");
        waitUntil(() -> stored(ALFA) == null, T);
        closeWindow(p, T);

        // A freshly opened window shows that ZETA outlived ALFA's deletion.
        Properties again = openProperties();
        assertTrue(onEdt(() -> indexOf(find(again, JList.class, l -> true), ZETA)) >= 0);
        closeWindow(again, T);
    }

    @Test
    @Order(2)
    void invalidCarriersAreRefused() {
        Properties p = openProperties();
        // The count includes ZETA, which test 1 left in the store.
        int before = CarriersINI.getInstancia().getEmpresas().size();

        add(p, "", "apn.none", "", "");
        assertEquals("Invalid Name value.", waitForMessage(T));
        answerMessage("OK", T);
        // This differs from ZETA only in case, so the duplicate check ignores case.
        add(p, "zeta TEST", "apn.other", "", "");
        assertEquals("The Carrier you are trying to configure already exits.", waitForMessage(T));
        answerMessage("OK", T);
        // A space in the APN is refused even though the name is new.
        add(p, "Beta Test", "apn with space", "", "");
        assertEquals("Invalid APN value.", waitForMessage(T));
        answerMessage("OK", T);

        // The file is still readable and holds what it held.
        assertEquals(before, CarriersINI.getInstancia().getEmpresas().size());
        click(p, "Cancel");
        closeWindow(p, T);
    }

    @Test
    @Order(3)
    void theSimCarrierPopUpFillsTheSim() {
        // File > New, GRD-XF (two SIMs).
        newConfiguration(cfg, "GRD-XF");
        pressTab(cfg, "GSM/GPRS");
        // The GSM screen's picture buttons, left to right: general, SIM 1, SIM 2.
        Carrier gsm = onEdt(() -> find(cfg, Carrier.class, c -> true));
        // Only the picture buttons have empty text, so index 1 is SIM 1.
        List<JButton> pictures = onEdt(() -> findAll(gsm, JButton.class).stream().filter(b -> b.getText().isEmpty()).toList());
        later(pictures.get(1)::doClick);
        SimConfig sim = waitForComponent(SimConfig.class);
        click(sim, "Enabled");
        // JCheckBox extends JToggleButton, so the Enabled box is excluded to reach the carrier
        // button.
        JToggleButton carrierButton = onEdt(() -> find(sim, JToggleButton.class, b -> !(b instanceof JCheckBox)));
        // The carrier button may only become enabled after Enabled is clicked, so this waits for
        // it.
        waitUntil(() -> onEdt(carrierButton::isEnabled), T);
        later(carrierButton::doClick);

        FrameEmpresas popUp = waitForWindow(FrameEmpresas.class, w -> true, T);
        onEdt(() -> {
            JList<?> list = find(popUp, JList.class, l -> true);
            list.setSelectedIndex(indexOf(list, ZETA));
            // The event carries a click count of 2 at (5, 5), like a double-click, after the ZETA
            // row has been selected.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
        // The pop-up closing marks the choice as made.
        waitUntil(() -> !popUp.isShowing(), T);
        // The SIM screen's APN, user and password now hold the carrier's.
        waitUntil(() -> onEdt(() -> findAll(sim, JTextField.class).stream().map(JTextField::getText).toList()
                .containsAll(List.of("apn.zeta2", "zu", "zp"))), T);
    }

    static <C extends java.awt.Component> C waitForComponent(Class<C> cls) {
        // Polls until a showing component of that class is inside cfg, then looks it up again on
        // the EDT, which skips hidden instances.
        waitUntil(() -> onEdt(() -> find(cfg, cls, c -> c.isShowing()) != null), T);
        return onEdt(() -> find(cfg, cls, c -> c.isShowing()));
    }
}
