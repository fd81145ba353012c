package sweet.selfie.camera.expert.selfiecity.camera.activity;

/**
 * One saved photo of the grid: its date as shown and its file's path.
 */
public class Abbcj {
	private final String date;
	private final String path;

	public Abbcj(String date, String path) {
		this.date = date;
		this.path = path;
	}

	public String GetCreationPhotoDate() {
		return date;
	}

	public String GetCreationPhotoPath() {
		return path;
	}
}
