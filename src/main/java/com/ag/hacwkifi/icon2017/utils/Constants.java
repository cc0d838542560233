/*
 * Holds shared static values: the ordered status lines that WifiListActivity shows one every 500
 * ms during a scan, and a display-name key string.
 */
package com.ag.hacwkifi.icon2017.utils;

public class Constants {
	/**
	 * Order matters because the ticker in WifiListActivity shows entries by index from 0 up to 49
	 * and requests the wifi scan when it reaches index 10. The field is public, static and
	 * non-final, so any code can reassign the array or change an entry.
	 */
	public static String hackstrings[]=new String[]{"Initializing Array......",
		"Getting required information ...........","Testing the local memory for leaks.......","Monitoring SIL details....","Mapping table values.....","Exploring weakness...","Profiling dump for hex.....","Checking the lru......",
		"Checking local cache...","Remote allocation init...................","Random  memory check.........",
		"Hash Table allocation...","Draging memcahce....","Clearing the lru cache...","Testing for SQL Injection Vulnerabilities............",
		"Virtual Table routing functions..........","Dalvik Runtime Detected................","ART memory check...........",
		"Checking KATA errors....","TCP error checking ......","Virtual Call Tables routing.........","Mapping table values.....","Exploring weakness...","Profiling dump for hex.....","Checking the lru......",
		"Checking local cache...","Remote allocation init...................","Random  memory check.........","All functions loaded....","CHecking for Remote Object Errors...", "Found Vulnerabilities............. ",
		"SQL injection on CDB successfull......",
		"Running Unsigned code ...", "Jailbraking the security.....",
		"Protocol Execution Successfull...","Dictionary check Done", "Fetching conatct info...",
		"Contacts Compromised....", "Launching all details...", "Script Executed Successfully " ," Terminating Script....","Happy HAcking..........",
"Hash Table allocation...","Draging memcahce....","Clearing the lru cache...","Testing for SQL Injection Vulnerabilities............",
"Virtual Table routing functions..........","Dalvik Runtime Detected................","ART memory check...........",
"Testing for all known Vulnerabilities..", "Loading RRotuing Funtions...",
"Testing network Interface.....","Working on Local Dump....","All functions loaded....","CHecking for Remote Object Errors...", "Found Vulnerabilities............. ",
"SQL injection on CDB successfull......",
"Running Unsigned code ...", "Jailbraking the security.....",
"Protocol Execution Successfull...","Dictionary check Done", "Fetching conatct info...",
"Contacts Compromised....", "Launching all details...", "Script Executed Successfully " ," Terminating Script....","Happy HAcking.........."};
	/**
	 * Public, static and non-final like hackstrings, so it can be reassigned at runtime.
	 */
	public static String DISPLAY_NAME = "DISPLAYNAME";
}
