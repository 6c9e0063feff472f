import java.io.InputStream;

public class ResourceLoader {
	// The resource at path, as cls sees it.
	public static InputStream openResource(Class cls, String path) {
		return cls.getResourceAsStream(path);
	}
}
