// A stand-in for an applet host (a browser plug-in or an applet viewer), which JDK 17 no longer
// has: it builds the applet, calls init() and start() as a host does and shows it in a window.
// Start: mvn -B -q compile && java -cp target/classes stubs/AppletViewer.java

import javax.swing.JFrame;

public class AppletViewer {
   public static void main( String[] args ) {
      BlackJack applet = new BlackJack();
      applet.init();
      applet.start();

      JFrame frame = new JFrame( "BlackJack" );
      frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
      frame.getContentPane().add( applet );
      frame.setSize( 800, 600 );
      frame.setVisible( true );
   }
}
