/*
 * Tests the Bushatine applet without a browser. Each test can write a strip image into a temporary
 * code base folder, then initialises the applet through a proxy stub. It reads back the single
 * pixel that update draws at (0,0), and each frame's colour is distinct, so the pixel shows which
 * frame is displayed.
 */
import java.applet.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.net.URL;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import static org.junit.Assert.*;

public class BushatineTest {

    @Rule
    public TemporaryFolder codeBase = new TemporaryFolder();

    private Bushatine applet = new Bushatine();

    /**
     * Red is 14*i, at most 252 for i up to 18, so red/14 gives i back.
     */
    private static int couleur( int i ) {
        return new Color( 14 * i, 255 - 14 * i, 100 ).getRGB();
    }

    /* Hote : code base = dossier temporaire ; bande : une couleur par image */
    private void init( boolean avecBande ) throws Exception {
        if( avecBande ) {
            BufferedImage bande = new BufferedImage( 3763, 330, BufferedImage.TYPE_INT_RGB );
            for( int x = 0; x < 3763; x++ ) {
                // Only row 0 is coloured because only (0,0) is sampled; x/209 gives the frame,
                // e.g. x=418 is frame 2.
                bande.setRGB( x, 0, couleur( x / 209 ) );
            }
            ImageIO.write( bande, "png", codeBase.newFile( "bushguillotine.jpg" ) );
        }
        applet.setStub( (AppletStub) Proxy.newProxyInstance( null,
            new Class<?>[] { AppletStub.class, AppletContext.class },
            ( hote, methode, args ) -> switch( methode.getName() ) {
                case "getCodeBase" -> codeBase.getRoot().toURI().toURL();
                // One proxy serves as both stub and context by returning itself here.
                case "getAppletContext" -> hote;
                case "getImage" -> Toolkit.getDefaultToolkit().getImage( (URL) args[0] );
                default -> null;
            } ) );
        applet.init();
    }

    /* Ce que l'applet affiche */
    private int affiche() {
        BufferedImage ecran = new BufferedImage( 1, 1, BufferedImage.TYPE_INT_RGB );
        applet.update( ecran.getGraphics() );
        return ecran.getRGB( 0, 0 );
    }

    @Test
    public void initChargeEtDecoupeLaBande() throws Exception {
        init( true );
        assertEquals( couleur( 0 ), affiche() );
    }

    @Test
    public void startJoueLesImages() throws Exception {
        init( true );
        applet.start();
        // Polls at most 500 times, every 10 ms, until the pixel leaves frame 0's colour.
        for( int i = 0; i < 500 && affiche() == couleur( 0 ); i++ ) {
            Thread.sleep( 10 );
        }
        int vue = affiche(), i = new Color( vue ).getRed() / 14;
        applet.stop();
        assertTrue( i > 0 && couleur( i ) == vue );
    }

    @Test
    public void stopArreteLAnimation() throws Exception {
        init( true );
        applet.start();
        applet.stop();
        // The pixel sampled after this wait must not change during the next 300 ms.
        Thread.sleep( 100 );
        int vue = affiche();
        Thread.sleep( 300 );
        assertEquals( vue, affiche() );
    }

    @Test
    public void initSansBandeNAfficheRien() throws Exception {
        init( false );
        assertEquals( Color.BLACK.getRGB(), affiche() );
    }
}
