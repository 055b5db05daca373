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
		ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path));
		oos.writeObject(obj);
	    oos.flush();
	    oos.close();
	}
	
	public HashMap<String, Float> load() throws Exception {
		ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path));
	    Object result = ois.readObject();
	    ois.close();
		return (HashMap<String, Float>) result;
	}
}
