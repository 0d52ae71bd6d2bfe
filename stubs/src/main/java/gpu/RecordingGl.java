package gpu;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU: a GL10 that draws nothing and records each call as its name and
 * arguments, such as "glClearColor [0.0, 0.0, 0.0, 1.0]". glGenTextures hands out 1, 2, 3...
 */
public final class RecordingGl {
	public final List<String> calls = new ArrayList<String>();
	private int nextTexture = 1;

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				calls.add(method.getName() + " " + Arrays.deepToString(args));
				if (method.getName().equals("glGenTextures")) {
					((int[]) args[1])[(Integer) args[2]] = nextTexture++;
				}
				Class<?> type = method.getReturnType();
				return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
			});

	/** The calls of one name, newest last. */
	public List<String> named(String name) {
		List<String> found = new ArrayList<String>();
		for (String call : calls) {
			if (call.startsWith(name + " ")) {
				found.add(call);
			}
		}
		return found;
	}
}
