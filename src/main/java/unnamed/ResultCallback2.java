/*
 * Callback contract with a coded Serializable result method and a finish method.
 */
package unnamed;

import java.io.Serializable;

public interface ResultCallback2 {

	void onResult(int code, Serializable s);

	void onFinished();

}
