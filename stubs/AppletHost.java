/*
 * Stand-in for the browser that hosts the applet, which can't be had here. It is no browser: a
 * window shows the applet with a status line under it, the code base and document base are the
 * folder of the applet's class files, and the applet's context only shows status texts and prints
 * the documents it is asked to show.
 *
 * java -cp target/classes stubs/AppletHost.java [applet class [width height]]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;
import java.net.URL;

public class AppletHost {
    public static void main (String[] args) throws Exception {
        Class<?> c = Class.forName (args.length > 0 ? args [0] : "h5ty100");
        int width = args.length > 2 ? Integer.parseInt (args [1]) : 400;
        int height = args.length > 2 ? Integer.parseInt (args [2]) : 60;
        open ((Applet) c.getDeclaredConstructor ().newInstance (),
              new URL (c.getResource (c.getName () + ".class"), "."), width, height);
    }

    /**
     * Shows the applet in a window with base as its code and document base, then calls init()
     * and start(). Returns the status line.
     */
    public static Label open (Applet applet, URL base, int width, int height) {
        Frame frame = new Frame (applet.getClass ().getName ());
        Label status = new Label ();
        Object host = Proxy.newProxyInstance (AppletHost.class.getClassLoader (),
            new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, method, a) -> {
                switch (method.getName ()) {
                    case "showDocument":
                        a [0] = "showDocument " + a [0];
                    case "showStatus":
                        System.out.println (a [0]); status.setText ("" + a [0]);
                        return null;
                    case "isActive": return true;
                    case "getCodeBase": case "getDocumentBase": return base;
                    case "getAppletContext": return proxy;
                    default: return null;
                }
            });
        applet.setStub ((AppletStub) host);
        applet.setPreferredSize (new Dimension (width, height));
        frame.add (applet, BorderLayout.CENTER);
        frame.add (status, BorderLayout.SOUTH);
        frame.addWindowListener (new WindowAdapter () {
            public void windowClosing (WindowEvent e) {
                applet.stop (); applet.destroy (); frame.dispose ();
            }
        });
        frame.pack (); frame.setVisible (true);
        applet.init (); applet.start ();
        return status;
    }
}
