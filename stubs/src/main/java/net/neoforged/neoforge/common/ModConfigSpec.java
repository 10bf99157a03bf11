// Stand-in for NeoForge.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
	public static class Builder {
		/**
		 * The path is ignored here, and values live only in memory.
		 */
		public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
		public ModConfigSpec build() { return new ModConfigSpec(); }
	}

	public static class BooleanValue implements java.util.function.Supplier<Boolean> {
		private boolean value;

		BooleanValue(boolean value) { this.value = value; }

		public Boolean get() { return value; }
		public void set(boolean value) { this.value = value; }
	}
}
