// Stand-in for the phone's GL renderer: a GL10 and GL20 that draws nothing. Shaders compile and
// link, glGen*/glCreate* hand out fresh ids, glGetString names OpenGL ES 2.0, the rest does nothing.
package com.evtato.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;

public class NoOpGL {
	private static int ids;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(NoOpGL.class.getClassLoader(), new Class<?>[] {GL10.class, GL20.class},
			(proxy, method, args) -> {
				String name = method.getName();
				Class<?> type = method.getReturnType();
				if (name.equals("glGetString")) return "OpenGL ES 2.0";
				if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer
					&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), 1);
				}
				if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ++ids : 0;
				// Boolean queries such as glIsShader always answer false here, unlike a real GL.
				if (type == boolean.class) return false;
				if (type == float.class) return 0f;
				if (type == String.class) return "";
				return null;
			});
	}
}
