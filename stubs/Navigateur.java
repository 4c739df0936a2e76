// Tient la place de l'hote de l'applet, un navigateur avec le plug-in Java
import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;

public class Navigateur {

    public static void main( String[] args ) throws Exception {
        URL codeBase = new File( args.length > 0 ? args[0] : "target/classes" ).toURI().toURL();
        Bushatine applet = new Bushatine();
        applet.setStub( (AppletStub) Proxy.newProxyInstance( null,
            new Class<?>[] { AppletStub.class, AppletContext.class },
            ( hote, methode, arguments ) -> switch( methode.getName() ) {
                case "getCodeBase" -> codeBase;
                case "getAppletContext" -> hote;
                case "getImage" -> Toolkit.getDefaultToolkit().getImage( (URL) arguments[0] );
                // Every other stub or context method, such as getDocumentBase or getParameter,
                // answers null here, unlike a browser host.
                default -> null;
            } ) );
        Frame fenetre = new Frame( "Bushatine" );
        applet.setPreferredSize( new Dimension( 210, 330 ) );
        fenetre.add( applet );
        fenetre.pack();
        fenetre.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent e ) {
                applet.stop();
                fenetre.dispose();
            }
        } );
        applet.init();
        fenetre.setVisible( true );
        applet.start();
    }
}
