/**
 * Declares the module and exports its packages to every module that reads it.
 */
module lanvarex.rafc {
	exports lanvarex.exif.misc;
	exports lanvarex.exif.scenario;
	exports lanvarex.exif.utils;
	exports lanvarex.lib.cache;
	exports lanvarex.lib.cli;
	exports lanvarex.lib.csv;
	exports lanvarex.lib.fileutils;
	exports lanvarex.lib.i18n;
	exports lanvarex.lib.ip;
	exports lanvarex.lib.log;
	exports lanvarex.lib.log.pwdgen;
	exports lanvarex.lib.macro;
	exports lanvarex.lib.misc;
	exports lanvarex.lib.misc.deser;
	exports lanvarex.lib.retry;
	exports lanvarex.lib.scenario;
	exports lanvarex.lib.scheduler;
	exports lanvarex.lib.slop;
	exports lanvarex.lib.sort;
	exports lanvarex.lib.task;
	exports lanvarex.lib.test;
	exports lanvarex.lib.tlog;
	exports lanvarex.lib.webutils;

	// With requires transitive, Gson and java.sql become readable by any module requiring this
	// one, with no requires of their own.
	requires transitive com.google.gson;
	requires transitive java.sql;
}
