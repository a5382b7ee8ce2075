-- Sample topics, a stand-in for the program's topic database: topic 1 and a dozen around it, with
-- each relationship code from 1 (BT) to 10 (CONCEPT); the thumbnail is stubs/content/EB/thumb/1.
RUNSCRIPT FROM 'src/main/resources/knav2.sql';
INSERT INTO topic VALUES (1, 'Astronomy', 100, 1), (2, 'Natural sciences', NULL, NULL), (3, 'Physics', NULL, NULL),
  (4, 'Planets', 101, NULL), (5, 'Comets', NULL, NULL), (6, 'Cosmology', NULL, NULL), (7, 'Stargazing', NULL, NULL),
  (8, 'Galileo Galilei', 102, NULL), (9, 'Mauna Kea', NULL, NULL), (10, 'Telescope', 103, NULL), (11, 'Gravity', NULL, NULL),
  (12, 'Stars', NULL, NULL), (13, 'Mars', 104, NULL);
INSERT INTO relationship VALUES (1, 2, 1), (1, 4, 2), (1, 3, 3), (1, 5, 4), (1, 6, 5), (1, 7, 6), (1, 8, 7), (1, 9, 8),
  (1, 10, 9), (1, 11, 10), (1, 12, 2), (4, 1, 1), (4, 13, 2), (8, 10, 9);
