/*
 * Shows a JWindow owned by the given frame, fixed at 580 by 178 and centered on screen, that holds
 * the shared PainelSplash instance. It then starts a thread named SplashThread running a
 * SplashEsperaTask built with waitTime and a SplashFecharTask. The showing flag starts true.
 * waitForFinish blocks its caller, checking the flag every 500 ms, until setShowing sets it to
 * false.
 */
package serpro.atividaderural.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JWindow;

import serpro.atividaderural.gui.dialogs.PainelSplash;

public class SplashScreen extends JWindow {

	/**
	 * volatile so that a change made on another thread is seen by the waitForFinish loop.
	 */
	volatile boolean showing = true;

	long SLEEP_INTERVAL = 100;

	long sleepCount = 0;

	public SplashScreen(URL url,Frame f,int waitTime) {
		super(f);
		
		PainelSplash panel = PainelSplash.getInstance();
		Dimension dimension = new Dimension(580,178);
		this.setPreferredSize(dimension);
		getContentPane().add(panel, BorderLayout.CENTER);
		pack();

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		Dimension labelSize = panel.getPreferredSize();
		// Centers using the panel's preferred size rather than the window's own size.
		setLocation(screenSize.width / 2 - (labelSize.width / 2),
				screenSize.height / 2 - (labelSize.height / 2));
		addMouseListener(new SplashMouseAdapter(this));
		
		SplashFecharTask waitRunnable = new SplashFecharTask(this);
		SplashEsperaTask splash = new SplashEsperaTask(this,waitTime,waitRunnable);
		setVisible(true);

		Thread splashThread = new Thread(splash, "SplashThread");
		splashThread.start();
	}
	
	public void waitForFinish(){
		while(isShowing()){
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Overrides Component.isShowing, so it reports the flag and not whether the window is actually
	 * on screen.
	 */
	public boolean isShowing(){
		return this.showing;
	}
	
	public void setShowing(boolean show) {
		this.showing = show;
	}
}
