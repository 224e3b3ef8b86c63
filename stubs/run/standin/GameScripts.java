// Stand-in for the game's scripts, and the start: runs Fight3D under Robolectric beside the backend
// stand-in, plays the calls in the file that -Dscript names, and prints toasts and the log.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draneria.Fight3D;

import java.nio.file.Files;
import java.nio.file.Paths;

import kooframework.core.KooSysInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScripts {

	private int mToasts = 0;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		BackendServer.Start(KooSysInfo.GetMetaDataString(RuntimeEnvironment.getApplication(), "KOO_SERVER"));
		ActivityController<Fight3D> game = Robolectric.buildActivity(Fight3D.class).setup();
		settle();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			String[] call = line.split("\\|", -1);
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			System.out.println("script> " + line);
			if (call[0].equals("pay")) {
				game.get().pay(call[1], call[2]);
			} else {
				System.out.println("Operator returned " + game.get().Operator(call[1], call[2], call[3], call[4]));
			}
			settle();
		}
		game.pause().stop().destroy();
	}

	private void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (ShadowToast.shownToastCount() > mToasts) {
			mToasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
