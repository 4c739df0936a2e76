import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

public class Bushatine
extends Applet implements Runnable {

    /* Thread animation */
    private volatile Thread threadAnimation = null;

    /* Tableau d'images pour l'animation */
    private Image imagesAnimation[] = new Image[18];

    /* Image en cours d'affichage */
    private int imageCourante = 0;

    public void init () {
        try {
            // Chargement de l'image

            Image multiImages = getImage( getCodeBase(),
                                         "bushguillotine.jpg" );
            // Création suivi de chargement de l'image

            MediaTracker imageTracker = new MediaTracker( this );

            // Création decoupe 18 images

            for( int i = 0; i < imagesAnimation.length; i++ ) {
                // Frame i is a 210x330 region starting at x = i * 209, so frame 17 starts at x =
                // 3553.
                imagesAnimation[i] = createImage(
                    new FilteredImageSource(
                        multiImages.getSource(),
                        new CropImageFilter( i * 209, 0, 210, 330 )
                    )
                );
                // Suivi de chargement de toutes les images
                imageTracker.addImage( imagesAnimation[i], 0 );
            }
            // Blocks until all 18 crops, tracked under the same ID 0, have finished loading or
            // failed.
            imageTracker.waitForID( 0 );

            // Gestion des erreurs
            if( imageTracker.isErrorAny() ) {
                throw new IllegalArgumentException(
                    "Images non-chargees"
                );
            }
        } catch (Exception e) {
        }
    }

    /**
     * A new thread is created on every start; any earlier one leaves its loop because it no longer
     * matches threadAnimation.
     */
    public void start() {
    // Appelee lors de l'affichage de la page

    // Creation du Thread d'animation
    threadAnimation = new Thread( this );

    // Demarrage de l'animation
    threadAnimation.start();
    }

    public void stop() {
    // Appelee lors de l'arret de l'applet

    // Arret de l'animation
    threadAnimation = null;
    }


    /**
     * run()
     * Methode du thread d'animation
     */
    public void run() {
        // The loop ends once stop() clears threadAnimation or start() replaces it; volatile makes
        // that change visible to this thread.
        while( threadAnimation == Thread.currentThread() ) {
            try {
                repaint();
                // Pre-increment then modulo wraps the index back to 0 after the last frame, e.g.
                // 17 becomes 18 % 18 = 0.
                imageCourante = ++imageCourante % imagesAnimation.length;
                // On laisse une pause de 70 ms entre les images
                Thread.sleep( 70 );
            }
            catch(InterruptedException e) {}
        }
    }

    /**
     * Eviter scintillement : ne pas effacer avant d'afficher
     */
    public void update(Graphics gc) {
        paint( gc );
    }

    /**
     * Affichage de l'image courante de l'animation
     */
    public void paint(Graphics gc){
        // Image à afficher
        gc.drawImage( imagesAnimation[imageCourante], 0, 0, this );
    }
}
