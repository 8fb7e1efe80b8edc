package device;

import java.io.IOException;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The same frames over an MQTT broker: the program publishes its raw frame bytes to BASE/ID/in
 * and reads BASE/ID/out; the stand-in subscribes to the first and publishes its reply frames to
 * the second, QoS 0. Only loaded when --mqtt is given (needs the Paho jar on the class path).
 */
final class MqttLink {
    static void start(Device device, String hostPort, String base, String id) throws MqttException {
        // Asynchronous: a publish waited for inside the message callback would never complete.
        MqttAsyncClient client = new MqttAsyncClient("tcp://" + hostPort, "standin-" + id, new MemoryPersistence());
        String out = base + "/" + id + "/out";
        Session session = new Session(device, frame -> {
            try {
                client.publish(out, frame, 0, false);
            } catch (MqttException e) {
                throw new IOException(e);
            }
        });
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                System.out.println("mqtt: connection lost: " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                byte[] data = message.getPayload();
                session.feed(data, 0, data.length);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options).waitForCompletion();
        client.subscribe(base + "/" + id + "/in", 0).waitForCompletion();
        System.out.println("mqtt: " + hostPort + " in=" + base + "/" + id + "/in out=" + out);
    }
}
