/*
 * Holds window position and size, a tool state name and a directory, persisted as one
 * space-separated line in .GE_window.ini in the user's home; load reads tokens in the order save
 * writes them.
 */
package org.pritazo.gk.grapheditor.gui;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class Settings {
	
	public Settings(int x, int y, int width, int height, String state, String directory) {
		myX = x;
		myY = y;
		myWidth = width;
		myHeight = height;
		myState = state;
		myDirectory = directory;
	}

	private int myX;
	private int myY;

	private int myWidth;
	private int myHeight;

	private String myState;
	private String myDirectory;

	public int getX() {
		return myX;
	}

	public int getY() {
		return myY;
	}

	public int getHeight() {
		return myHeight;
	}

	public int getWidth() {
		return myWidth;
	}

	public String getState() {
		return myState;
	}

	public String getDirectory() {
		return myDirectory;
	}

	public static Settings load() {
		Settings s = null;
		int x = 200;
		int y = 200;
		int width = 400;
		int height = 400;
		String state = "AddVertex";
		String directory = null;
		// Reading stops at the first missing or malformed token and keeps defaults for the rest,
		// e.g. a file holding 10 20 gives x 10, y 20 and a 400 by 400 window.
		try (Scanner scanner = new Scanner(new File(System.getProperty("user.home") + "/.GE_window.ini"))) {
			x = scanner.nextInt();
			y = scanner.nextInt();
			width = scanner.nextInt();
			height = scanner.nextInt();
			
			state = scanner.next();
			directory = scanner.next();
		} catch (IOException e) {

		} catch (NoSuchElementException e) {

		} finally {
			s = new Settings(x, y, width, height, state, directory);
		}
		return s;
	}

	public void save() {
		try (FileWriter w = new FileWriter(new File(System.getProperty("user.home") + "/.GE_window.ini"))) {
			w.append(Integer.toString(myX));
			w.append(' ');
			w.write(Integer.toString(myY));
			w.append(' ');
			w.write(Integer.toString(myWidth));
			w.append(' ');
			w.write(Integer.toString(myHeight));
			w.append(' ');
			w.write(myState);
			w.append(' ');
			// A null directory writes nothing after the last space, so load finds no token there
			// and keeps directory null.
			if (myDirectory != null) {
				w.write(myDirectory);
			}
			w.flush();
		}
		catch (IOException e) {
			
		}
	}

}
