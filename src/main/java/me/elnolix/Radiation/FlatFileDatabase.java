/*
 * Serializes one object to a fixed file under plugins/Radiation and reads it back as a map from
 * string keys to float values. Each save overwrites the whole file, and load throws when the file
 * is missing or cannot be deserialized.
 */
package me.elnolix.Radiation;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class FlatFileDatabase {
	
    private static final String path = "plugins/Radiation/chunks.db";
    
	@SuppressWarnings("rawtypes")
	public void save(Object obj) throws Exception {
		try (FileOutputStream fos = new FileOutputStream(path); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
		oos.writeObject(obj);
	    oos.flush();
		}
	}
	
	public HashMap<String, Float> load() throws Exception {
		try (FileInputStream fis = new FileInputStream(path); ObjectInputStream ois = new ObjectInputStream(fis)) {
		return (HashMap<String, Float>) ois.readObject();
		}
	}
}
